precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
float rand(vec2 p) {
  return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}
void main() {
  float amount = clamp(params[1].w, 0.0, 1.0);
  float timer = floor(params[2].x);
  vec4 c = texture2D(uTexture, vUv);
  float line = step(1.0 - amount * 0.03, rand(vec2(floor(vUv.x * 256.0), timer)));
  float grain = (rand(floor(vUv * 512.0) + timer) - 0.5) * amount * 0.4;
  c.rgb = clamp(c.rgb + grain + line * 0.5, 0.0, 1.0);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
