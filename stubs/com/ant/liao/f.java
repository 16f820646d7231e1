/*
 * Stand-in for the GIF view library's image type under its obfuscated name (outside code that
 * no registry serves); it names the same values as GifImageType.
 */
package com.ant.liao;

public final class f {
	public static final GifImageType COVER = GifImageType.COVER;
}
