precision mediump float;
uniform sampler2D textureSamplers[3];
uniform vec4 filterColor;
uniform vec4 params[2];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec4 src = texture2D(textureSamplers[0], vUv);
  vec4 dst = texture2D(textureSamplers[1], vUv);
  float a = texture2D(textureSamplers[2], vUv).r;
  vec4 c = mix(dst, src, a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
