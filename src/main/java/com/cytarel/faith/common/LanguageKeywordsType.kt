/*
 * Gives Gson the full generic type of a map from strings to maps of strings.
 */
package com.cytarel.faith.common

import com.google.gson.reflect.TypeToken

class LanguageKeywordsType : TypeToken<Map<String, Map<String, String>>>()
