/*
 * Stand-in for the feedback SDK's obfuscated notification type (outside code that no registry
 * serves): how new replies would be shown.
 */
package com.feedback;

public enum a_2 {
	AlertDialog
}
