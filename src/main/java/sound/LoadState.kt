/*
 * Models loading as a sealed set of two states: Loading, which may carry interim data, and
 * Success, which always carries its data. Each state's equality depends only on its class and its
 * data, not on identity.
 */
package sound

sealed class LoadState<out T> {
    class Loading<out T>(val data: T? = null) : LoadState<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading<*>) return false

            // Two Loading states without data are equal, since null equals null here.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Null data hashes to 0, which keeps this consistent with equals treating two nulls as
            // equal.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Loading(data=$data)"
        }
    }

    class Success<out T>(val data: T) : LoadState<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
}
