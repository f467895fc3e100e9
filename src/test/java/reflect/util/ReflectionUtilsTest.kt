/*
 * Checks that getDeclaredMembers keeps only the class's own properties, leaving out inherited
 * ones, extension properties and functions.
 */
package reflect.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ReflectionUtilsTest {
    open class Base(val inherited: Int = 0)

    class Sample(val own: String = "", var counter: Int = 0) : Base() {
        val String.extension: Int get() = length
        fun function() = own
    }

    @Test
    fun keepsOnlyTheClassesOwnProperties() {
        assertEquals(setOf("own", "counter"), Sample::class.getDeclaredMembers().map { it.name }.toSet())
    }
}
