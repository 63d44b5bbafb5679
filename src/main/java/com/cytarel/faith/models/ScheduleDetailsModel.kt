/*
 * An empty Serializable class with no fields of its own.
 */
package com.cytarel.faith.models

import java.io.Serializable

class ScheduleDetailsModel : Serializable
