package sge.jogl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.media.opengl.GL;

/**
 * Basic drawing helper functions.
 *
 *
 */
public abstract class GLUtil {
	
	
	
	/**
	 * Texture ids are cached by filename across all GL contexts, so after a context is recreated
	 * the stored ids may not exist in it.
	 */
	private static final Map<String, int[]> map = new HashMap<String, int[]>();
	
	
	
	/**
	 * Set a texture from the the given filename.
	 * 
	 * @param gl The GL to use.
	 * @param filename The filename of the image to load.
	 */
	public static void setTexture(GL gl, String filename) {
		if (!map.containsKey(filename)) {
			TextureReader.Texture tex;
			int[] texture = new int[1];
			
			gl.glGenTextures(texture.length, texture, 0);
			
			try {
				tex = TextureReader.readTexture(filename);
			}
			
			catch (IOException e) {
				throw new RuntimeException(e);
			}
			
			gl.glBindTexture(GL.GL_TEXTURE_2D, texture[0]);
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
	        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
	
	        gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, 3, tex.getWidth(),  tex.getHeight(), 
	        		0, GL.GL_RGB, GL.GL_UNSIGNED_BYTE, tex.getPixels());
			// The name is cached only after a successful load; a read failure throws, leaving the
			// id already generated unused.
			map.put(filename, texture);
		}

		assert map.containsKey(filename);
		
		int[] texture = map.get(filename);
		// Texturing is enabled on every call, so callers need not enable GL_TEXTURE_2D themselves.
		gl.glEnable(GL.GL_TEXTURE_2D); 
		gl.glBindTexture(GL.GL_TEXTURE_2D, texture[0]);
	}
	
	
	
}
