precision mediump float;
uniform sampler2D textureSamplers[3];
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
float rand(float y) {
  return fract(sin(y * 12.9898) * 43758.5453);
}
void main() {
  float rate = params[1].w;
  float pos = params[2].x > 0.5 ? 1.0 - vUv.x : vUv.x;
  float jitter = rand(floor(vUv.y * 128.0)) * 0.3;
  float a = step(pos + jitter, rate * 1.3);
  vec4 src = texture2D(textureSamplers[0], vUv);
  vec4 dst = texture2D(textureSamplers[1], vUv);
  vec4 c = mix(src, dst, a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
