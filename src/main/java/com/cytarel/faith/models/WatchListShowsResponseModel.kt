/*
 * An empty class: a reply mapped into it keeps no data.
 */
package com.cytarel.faith.models

class WatchListShowsResponseModel
