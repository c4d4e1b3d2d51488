precision mediump float;
uniform sampler2D uTexture;
uniform vec4 filterColor;
uniform vec4 params[4];
varying vec2 vUv;
varying vec4 vColor;
void main() {
  float timer = params[1].w;
  vec4 alpha = params[2];
  vec4 speed = params[3];
  vec4 c = texture2D(uTexture, vUv);
  vec4 wave = vec4(vUv.x, vUv.y, vUv.x + vUv.y, vUv.x - vUv.y) * 6.2832 + speed * timer;
  float cloud = clamp(dot(alpha, 0.5 + 0.5 * sin(wave)), 0.0, 1.0);
  c.rgb = mix(c.rgb, vec3(1.0, 0.7, 0.85), cloud * 0.5);
  c.rgb = mix(c.rgb, filterColor.rgb, filterColor.a);
  gl_FragColor = c * vColor;
}
