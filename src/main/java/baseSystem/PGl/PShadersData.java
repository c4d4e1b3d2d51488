/*
 * Keeps a table of shader names by index beside an array of extra vertex source strings.
 * setSHaderNames fills names 0 to 18, leaving index 19 and every VertexShaderEx entry null in this
 * code.
 */
package baseSystem.PGl;

public class PShadersData{

	public String[] shaderNames				 = new String[20];
	public String[] VertexShaderEx			 = new String[20];

	/**
	 * Most indices repeat alpha_movie_blend_base, so a name does not pick out a single index.
	 */
	public void setSHaderNames(){
 		shaderNames[0]	= "alpha_movie_blend_base";
		shaderNames[1]	= "default_shader";
		shaderNames[2]	= "effect_blur_base";
		shaderNames[3]	= "effect_cloth_base";
		shaderNames[4]	= "alpha_movie_blend_base";
		shaderNames[5]	= "alpha_movie_blend_base";
		shaderNames[6]	= "alpha_movie_blend_base";
		shaderNames[7]	= "alpha_movie_blend_base";
		shaderNames[8]	= "alpha_movie_blend_base";
		shaderNames[9]	= "alpha_movie_blend_base";
		shaderNames[10]	= "alpha_movie_blend_base";
		shaderNames[11]	= "alpha_movie_blend_base";
		shaderNames[12]	= "alpha_movie_blend_base";
		shaderNames[13]	= "alpha_movie_blend_base";
		shaderNames[14]	= "alpha_movie_blend_base";
		shaderNames[15]	= "alpha_movie_blend_base";
		shaderNames[16]	= "alpha_movie_blend_base";
		shaderNames[17]	= "alpha_movie_blend_base";
		shaderNames[18]	= "alpha_movie_blend_base";

  }

}
