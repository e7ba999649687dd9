/*
 * Immutable value holding a session id; equality and hash code come from the id alone, so two
 * instances with equal ids act as the same key.
 */
package app.session;

import util.HashCodes;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // A null id fails here, so later methods can use the id without null checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, sessionDetails.sessionId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return HashCodes.closeWith(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
