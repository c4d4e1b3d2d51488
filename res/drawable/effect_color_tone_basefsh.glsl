precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[4];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float type = params[1].w;
  float stepv = params[2].x;
  vec4 c = texture2D(uTexture, vUv);
  float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));
  vec3 tone = vec3(grey);
  if (type > 0.5 && type < 1.5) tone = grey * vec3(1.07, 0.74, 0.43);
  if (type > 1.5 && type < 2.5) tone = 1.0 - c.rgb;
  if (type > 2.5) tone = c.rgb;
  float a = clamp((stepv * 1.1 - vUv.x) / 0.1, 0.0, 1.0);
  c.rgb = mix(c.rgb, tone, a);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
