/*
 * Empty singleton, created when InstanceHolder.instance is first read, holding no state.
 */
package com.mivorio.dev648448.app709240;

public final class SettingsSingleton {
	
	private SettingsSingleton() {}

    static final class InstanceHolder {
        public static final SettingsSingleton instance = new SettingsSingleton();
    }
}
