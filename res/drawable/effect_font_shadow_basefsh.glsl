precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec2 o = params[2].xy;
  vec2 p = vUv - o;
  vec4 t = texture2D(uTexture, vUv);
  float sh = texture2D(uTexture, p).a * 0.4;
  sh += texture2D(uTexture, p + vec2(o.x, 0.0) * 0.5).a * 0.15;
  sh += texture2D(uTexture, p - vec2(o.x, 0.0) * 0.5).a * 0.15;
  sh += texture2D(uTexture, p + vec2(0.0, o.y) * 0.5).a * 0.15;
  sh += texture2D(uTexture, p - vec2(0.0, o.y) * 0.5).a * 0.15;
  sh *= params[1].w;
  float a = t.a + sh * (1.0 - t.a);
  vec4 c = vec4(t.rgb * t.a / max(a, 0.001), a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
