/*
 * Stand-in for the GIF view library's image type (outside code that no registry serves):
 * COVER shows the first frame while the rest decodes.
 */
package com.ant.liao;

public enum GifImageType {
	COVER
}
