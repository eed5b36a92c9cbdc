/*
 * Callbacks that the tab and short adapters call with the list position of the tapped item.
 */
package io.androidm.alafasy.details.category_details.tab_list

interface OTabSelector {
    fun onTabSelect(position: Int)
    fun onShortClick(position: Int)
}
