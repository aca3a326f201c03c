/*
 * Permission queries, each taking the permission's name and returning yes or no for a state such
 * as granted, denied, requested, revoked or declared.
 */
package unnamed;

public interface PermissionChecker {
    boolean isGranted(String permission);

    boolean isDenied(String permission);

    boolean isRequested(String permission);

    boolean shouldShowRationale(String permission);

    boolean isPermanentlyDenied(String permission);

    boolean isRevoked(String permission);

    boolean isRestricted(String permission);

    boolean isDeclared(String permission);

    boolean isAllowed(String permission);
}
