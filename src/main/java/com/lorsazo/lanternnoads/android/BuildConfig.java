package com.lorsazo.lanternnoads.android;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
