// Pages of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had here: the
// plain web pages the config names under /media/pages/ (terms, privacy, help, donation), each with
// its title and a few lines of text, answered whatever query the app adds (?antkn=...).
package standin

object Pages {
    private val pages = mapOf(
        "terms" to ("Terms and Conditions" to listOf(
            "By using Faith you agree to watch for your own, non-commercial use.",
            "Subscriptions renew until you cancel them; a cancelled plan stays in force until its end.")),
        "privacy" to ("Privacy Policy" to listOf(
            "We keep your e-mail address, your language and what you watch, to run your account.",
            "We never sell your data.")),
        "help" to ("Help Center" to listOf(
            "Forgot your password? Use the reset link on the sign-in screen.",
            "Signed in on too many devices? Sign out of all devices from the alert and sign in again.")),
        "donate" to ("Donate" to listOf(
            "Faith is supported by its viewers. Thank you for giving.",
            "Gifts are made on our giving partner's page.")),
    )

    /** The HTML of the page named [name] ("terms", ...). */
    fun page(name: String): String {
        val (title, lines) = pages[name] ?: throw Refused(404, "No page $name")
        return MediaFiles.page(title, lines)
    }
}
