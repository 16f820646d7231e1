package com.sydedex.minimap.map.vmap;

/**
 * Mutable pair of a string and a boolean; both start as null and false.
 */
class TextFlagHolder {
	private String text;
	private boolean flag;

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the flag
	 */
	public boolean getFlag() {
		return flag;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
