/*
 * Runs the catalog through TemplateViewModel and checks its shape. loadTemplates must give the
 * four sections in a fixed order, and each section's categories must have a slash-ended folder and
 * more than two items, each with a non-empty thumbnail and resource. loadCategories must then
 * succeed with the first section's categories. Both loads answer through callbacks, so each check
 * first waits in settleUntil for its captured variable to be set.
 */
package templates

import com.obvovex.create.design.logo.maker.AppTestSupport
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog that ships with the app (assets/categories.json), as the screens are served it. */
@RunWith(RobolectricTestRunner::class)
class TemplateViewModelTest : AppTestSupport() {

    @Test
    fun theCatalogParsesIntoItsSectionsWithFolderAddressedItems() {
        val model = TemplateViewModel(app)
        var sections: List<DataMain>? = null
        // Each element is cast to DataMain; an element of another type throws ClassCastException
        // inside the callback, and sections then stays null.
        model.loadTemplates { list -> sections = list.map { it as DataMain } }
        settleUntil { sections != null }
        assertEquals(listOf("templates", "logos", "backgrounds", "shapes"), sections!!.map { it.name })
        for (section in sections!!) {
            assertTrue(section.categories.isNotEmpty())
            for (category in section.categories) {
                // Addresses are joined as base + folder + file, so the folder carries its slash.
                assertTrue(category.folder, category.folder.endsWith("/"))
                assertTrue(category.subcategories.size > 2)
                for (item in category.subcategories) {
                    assertTrue(item.thumbnail.isNotEmpty() && item.resource.isNotEmpty())
                }
            }
        }
        val business = sections!![0].categories[0]
        assertEquals("Business", business.name)
        assertEquals("business_1.svg", business.subcategories[0].resource)

        var result: CategoriesResult? = null
        model.loadCategories { result = it }
        settleUntil { result != null }
        assertTrue(result!!.success)
        assertEquals(sections!![0].categories, result!!.templateCategories)
    }
}
