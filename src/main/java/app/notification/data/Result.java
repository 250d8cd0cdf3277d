/*
 * Tagged result type for loads: Success carries a value, Failure an error and Loading nothing.
 */
package app.notification.data;

public abstract class Result<V, E> {
    public static final class Success<V, E> extends Result<V, E> {
        public final V value;

        public Success(V value) {
            this.value = value;
        }

        public V getData() {
            return value;
        }

        @Override
        public V getValue() {
            return value;
        }
    }

    public static final class Failure<V, E> extends Result<V, E> {
        public final E error;

        public Failure(E error) {
            this.error = error;
        }

        @Override
        public V getValue() {
            return null;
        }
    }

    public static final class Loading<V, E> extends Result<V, E> {
        @Override
        public V getValue() {
            return null;
        }
    }

    /**
     * Failure and Loading both return null here, so callers must check the subtype rather than
     * test for null. A Success holding null looks the same.
     */
    public abstract V getValue();
}
