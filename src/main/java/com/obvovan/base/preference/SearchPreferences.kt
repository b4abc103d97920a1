package com.obvovan.base.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvovan.base.global.ApplicationContext

/** The search history, newest first, kept as a JSON list in SharedPreferences. */
object SearchPreferences {
    private val prefs: SharedPreferences
        get() = ApplicationContext.getContext().getSharedPreferences("search_preferences", Context.MODE_PRIVATE)

    /** "" clears the history. */
    var searchHistoryJson: String
        get() = prefs.getString("searchHistoryJson", "")!!
        set(value) = prefs.edit().putString("searchHistoryJson", value).apply()

    val searchList: List<String>
        get() = if (searchHistoryJson.isEmpty()) emptyList()
        else Gson().fromJson(searchHistoryJson, object : TypeToken<List<String>>() {}.type)

    /** Moves text to the front; blank text is not stored. */
    fun insertSearchHistory(text: String) {
        if (text.isBlank()) return
        val list = searchList.filter { it != text }.toMutableList()
        list.add(0, text)
        searchHistoryJson = Gson().toJson(list)
    }
}
