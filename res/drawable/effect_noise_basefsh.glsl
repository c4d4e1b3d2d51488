precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[3];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float type = params[1].w;
  vec2 dir = params[2].xy;
  if (type > 2.5) dir = normalize(params[2].zw - vUv + 0.00001) * length(params[2].xy);
  float k0 = (type > 1.5 && type < 2.5) ? 0.0 : -2.0;
  vec4 c = vec4(0.0);
  for (int i = 0; i < 5; i++) {
    c += texture2D(uTexture, vUv + dir * (k0 + float(i)));
  }
  c /= 5.0;
  if (type < 0.5) c = texture2D(uTexture, vUv);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
