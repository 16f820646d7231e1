/*
 * Stand-in for the sign-in SDK's authorization listener under its obfuscated name (outside code
 * that no registry serves): a(Bundle) signed in, a(a_2) failed, b(Bundle) access denied,
 * a() sign-in cancelled.
 */
package com.lanterel.a.b;

import android.os.Bundle;

import com.lanterel.a.a.a_2;

public interface b {

	void a(Bundle values);

	void a(a_2 error);

	void b(Bundle values);

	void a();
}
