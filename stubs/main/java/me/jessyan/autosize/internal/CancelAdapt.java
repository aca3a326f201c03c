package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt (served by no registry):
 * the marker of an activity that keeps the system's own density instead of an adapted one.
 */
public interface CancelAdapt {
}
