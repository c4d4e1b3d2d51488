precision mediump float;
uniform sampler2D textureSamplers[3];
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float rate = params[1].w;
  float width = max(params[2].x, 0.001);
  float pos = params[2].y > 0.5 ? 1.0 - vUv.x : vUv.x;
  float a = clamp((rate * (1.0 + width) - pos) / width, 0.0, 1.0);
  vec4 src = texture2D(textureSamplers[0], vUv);
  vec4 dst = texture2D(textureSamplers[1], vUv);
  vec4 c = mix(src, dst, a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
