package com.kingja.loadsir.core;

/**
 * Stand-in for LoadSir's LoadService (not served by a registry); the app only declares fields of it.
 */
public class LoadService {
}
