package futures;

import concurrent.Outcome;

/** Stand-in for a list future's result slot (Guava, merged into the tree): holds one outcome. */
public final class FutureResult {
    public Outcome result;
}
