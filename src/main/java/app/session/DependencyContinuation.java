/*
 * Keeps the state of a suspended DependencyRegistry.resolveDependencies call: its fields hold that
 * method's locals across suspension, and resumeStep stores the delivered value and re-enters the
 * registry with this same object.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

public final class DependencyContinuation extends coroutines.BaseContinuation {
    public Map cachedValues;
    public Product currentDependency;
    public sync.Mutex currentMutex;
    public Object firstResult;
    public Iterator resultIterator;
    public Object resumeValue;
    public int resumeState;
    public final DependencyRegistry owner;
    public Map pendingResults;

    public DependencyContinuation(DependencyRegistry owner, continuations.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeStep(Object obj) {
        // Saved for the registry to read when it resumes.
        this.resumeValue = obj;
        // flag the state as resumed before re-entering the owner
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.resolveDependencies(this);
    }
}
