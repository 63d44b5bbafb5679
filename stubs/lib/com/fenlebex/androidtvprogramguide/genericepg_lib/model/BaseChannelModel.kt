// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): the base of a channel row's model. The app's ChannelModel adds nothing and reads nothing from
// it, so it holds nothing.
package com.fenlebex.androidtvprogramguide.genericepg_lib.model

open class BaseChannelModel
