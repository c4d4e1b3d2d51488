precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[4];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  vec2 dir = vec2(params[1].w, params[2].x);
  vec2 center = params[2].yz;
  float force = params[2].w;
  float timer = params[3].x;
  vec2 uv = vUv;
  if (params[3].y != 0.0) {
    float d = distance(vUv, center);
    uv += dir * force * sin(d * 40.0 - timer * 0.2);
  }
  vec4 c = texture2D(uTexture, uv);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
