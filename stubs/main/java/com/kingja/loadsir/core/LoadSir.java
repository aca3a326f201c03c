package com.kingja.loadsir.core;

/**
 * Stand-in for LoadSir (not served by a registry); the app only declares fields of it.
 */
public class LoadSir {
}
