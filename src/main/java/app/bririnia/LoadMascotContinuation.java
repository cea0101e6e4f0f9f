package app.bririnia;

import Ef.e_2;
import Gf.c_2;

import app.database.SuspendMapper;

/**
 * Resume point for repository.process; stores the result and marks itself resumed.
 */
public final class LoadMascotContinuation extends c_2 {
    public int label;

    public Object input;

    public final SuspendMapper repository;

    public LoadMascotContinuation(SuspendMapper repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object t(Object input) {
        this.input = input;
        // The sign bit tells process to reuse this object's saved state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, this);
    }
}
