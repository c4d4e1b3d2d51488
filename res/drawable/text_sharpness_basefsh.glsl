precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float amount = params[1].w;
  vec2 s = params[2].xy;
  vec4 c = texture2D(uTexture, vUv);
  vec4 b = texture2D(uTexture, vUv + vec2(s.x, 0.0));
  b += texture2D(uTexture, vUv - vec2(s.x, 0.0));
  b += texture2D(uTexture, vUv + vec2(0.0, s.y));
  b += texture2D(uTexture, vUv - vec2(0.0, s.y));
  c = clamp(c + (c - b * 0.25) * amount, 0.0, 1.0);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
