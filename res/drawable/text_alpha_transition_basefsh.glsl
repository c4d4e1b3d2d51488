precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float progress = params[1].w;
  float edge = max(params[2].x, 0.001);
  float pos = params[2].y > 0.5 ? vUv.y : vUv.x;
  float a = clamp((progress * (1.0 + edge) - pos) / edge, 0.0, 1.0);
  vec4 c = texture2D(uTexture, vUv);
  c.a *= a;
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
