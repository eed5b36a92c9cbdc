/*
 * Declares a view model that adds nothing to SongApiViewModel.
 */
package io.androidm.alafasy.home.my_saved.saved_songs

import io.androidm.alafasy.base.SongApiViewModel

class SavedViewModel: SongApiViewModel()
