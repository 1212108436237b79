/*
 * Declares an empty final class with no members or behaviour.
 */
package com.rallenex;

public final class ReservedStub {
}
