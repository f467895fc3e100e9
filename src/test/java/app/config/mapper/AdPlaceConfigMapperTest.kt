/*
 * Checks that AdPlaceConfigMapper turns a model whose ad type it does not handle, here "popup",
 * into a disabled NoneAdPlace.
 */
package app.config.mapper

import ads.place.NoneAdPlace
import com.ixdavio.data.model.AdPlaceModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdPlaceConfigMapperTest {
    @Test
    fun unknownAdTypeGivesADisabledPlace() {
        val model = AdPlaceModel("action_back_setting", "unit", "popup", true, null, null, null, null, null, null, null, null, null, null, null)
        val place = AdPlaceConfigMapper().map(model)
        assertTrue(place is NoneAdPlace)
        assertFalse(place.isEnable)
    }
}
