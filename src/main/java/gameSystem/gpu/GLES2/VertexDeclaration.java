/*
 * Package-private interface whose only method, debugZero, returns a VertexDeclaration.
 */
package gameSystem.gpu.GLES2;


interface VertexDeclaration {
    public VertexDeclaration debugZero();
}
