/*
 * Loads an image with ImageIO and copies it into a direct buffer of three bytes per pixel (red,
 * green, blue), ready to read from position zero. Texture pairs that buffer with the image's width
 * and height.
 */
package sge.jogl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Reads an image file into the tightly packed RGB bytes that glTexImage2D takes, bottom row
 * first as GL expects.
 *
 */
public abstract class TextureReader {
	
	
	
	public static Texture readTexture(String fileName) throws IOException {
		BufferedImage image = ImageIO.read(new File(fileName));
		if (image == null) {
			throw new IOException("Not an image: " + fileName);
		}
		
		int width = image.getWidth();
		int height = image.getHeight();
		// Three bytes per pixel with no row padding, so a 4 by 2 image needs 24 bytes.
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 3);
		
		// Rows are walked from the image's last row to its first, since image rows run top down.
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				// getRGB gives packed ARGB; the shifts and byte casts keep red, green and blue and
				// drop alpha.
				int rgb = image.getRGB(x, y);
				pixels.put((byte) (rgb >> 16));
				pixels.put((byte) (rgb >> 8));
				pixels.put((byte) rgb);
			}
		}
		
		// Sets the limit to the bytes written and the position to zero, so readers start at the
		// first pixel.
		pixels.flip();
		return new Texture(pixels, width, height);
	}
	
	
	
	public static class Texture {
		
		
		
		private final ByteBuffer pixels;
		
		private final int width;
		
		private final int height;
		
		
		
		public Texture(ByteBuffer pixels, int width, int height) {
			this.pixels = pixels;
			this.width = width;
			this.height = height;
		}
		
		
		
		public ByteBuffer getPixels() {
			return this.pixels;
		}
		
		
		
		public int getWidth() {
			return this.width;
		}
		
		
		
		public int getHeight() {
			return this.height;
		}
		
		
		
	}
	
	
	
}
