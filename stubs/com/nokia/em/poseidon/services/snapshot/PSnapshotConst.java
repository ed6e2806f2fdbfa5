/*
 * Stand-in for the platform library's snapshot constants (the maker's poseidon library is not
 * available).
 */
package com.nokia.em.poseidon.services.snapshot;

/**
 * Snapshot constants.
 */
public final class PSnapshotConst {

    /**
     * How much a snapshot holds.
     */
    public enum SNAPSHOT_LEVEL {
        /** The basic content. */
        BASIC,
        /** Everything. */
        FULL
    }

    private PSnapshotConst() {
    }
}
