precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec2 s = vec2(params[1].w, params[2].x);
  vec2 o = params[2].yz;
  vec4 c = texture2D(uTexture, vUv);
  c += texture2D(uTexture, vUv + vec2(s.x, 0.0));
  c += texture2D(uTexture, vUv - vec2(s.x, 0.0));
  c += texture2D(uTexture, vUv + vec2(0.0, s.y));
  c += texture2D(uTexture, vUv - vec2(0.0, s.y));
  c += texture2D(uTexture, vUv + o);
  c += texture2D(uTexture, vUv - o);
  c += texture2D(uTexture, vUv + vec2(o.x, -o.y));
  c += texture2D(uTexture, vUv + vec2(-o.x, o.y));
  c /= 9.0;
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
