/*
 * Package-private interface that extends VertexDeclaration and declares debugZero again.
 */
package gameSystem.gpu.GLES2;

interface VertexDeclBase extends VertexDeclaration {
    public VertexDeclaration debugZero();
}
