/*
 * Extends TextureImage without adding state. Both constructors only forward their arguments, or
 * none, to the matching TextureImage constructor.
 */
package gameSystem.gpu;

import gameSystem.gpu.GLES2.TextureImage;

import java.nio.ByteBuffer;

public class PaletteImage extends TextureImage {

	public PaletteImage(ByteBuffer pData, ByteBuffer pSubData, int nSize, int nFilter, int nMipLevels) {
		super(pData, pSubData, nSize, nFilter, nMipLevels);
	}

	public PaletteImage() {
		super();
	}
}
