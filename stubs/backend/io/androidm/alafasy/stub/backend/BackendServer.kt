// Stand-in for the app's backend server (test scope, not shipped): a small working HTTP server on 127.0.0.1
// with every endpoint of remote/network/ApiAuthHelper. It keeps its state in memory and reads its catalogue
// from catalogue.json beside this file. Where the real server would send a mail or an SMS it prints it to
// stdout; tests read the last one through lastMessage/lastCode. A purchase receipt is never valid here.
package io.androidm.alafasy.stub.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.sin
import kotlin.random.Random

object BackendServer {
    private const val PAGE = 10
    private const val DATA = "stubs/backend/io/androidm/alafasy/stub/backend/catalogue.json"
    private const val DAY = 86_400_000L
    private val KEY = mapOf(1 to "2", 2 to "3", 3 to "1") // media type -> search key ("1" PDF, "2" audio, "3" video, "4" albums)
    private val gson = Gson()
    private var server: HttpServer? = null
    private var appKey: String? = null
    var port = 8484
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"

    private class User(val id: Int, var email: String = "", var password: String = "", var name: String = "", val guest: Boolean = false, val device: String = "") {
        var phone = ""; var dial = ""; var gender = 1; var dob = ""; var status = 1; var image = ""; var session = ""; var push = ""
        var code: String? = null; var tempPassword: String? = null; var resetAllowed = false
        var planId: String? = null; var planFrom = 0L; var planTo = 0L; var txn = ""
        val favs = LinkedHashSet<String>(); val downloads = LinkedHashSet<String>(); val recent = ArrayList<String>(); val listens = HashMap<String, Int>()
    }
    private class Song(val id: String, val json: JsonObject, val type: Int, val cat: String, val album: String, val chapter: String,
                       val released: String, var views: Int, val popular: Boolean, val new: Boolean, val group: String, val sub: Boolean) { var downloads = 0 }
    private class Playlist(val id: String, val owner: Int, var name: String) { val songs = LinkedHashSet<String>(); var image = "" }

    private lateinit var data: JsonObject
    private val songs = LinkedHashMap<String, Song>(); private val users = LinkedHashMap<Int, User>(); private val playlists = LinkedHashMap<String, Playlist>()
    private val sessions = HashMap<String, Int>(); private val otps = HashMap<String, Pair<String, String>>(); private val socials = HashMap<String, Int>()
    private val messages = HashMap<String, String>(); private val codes = HashMap<String, String>(); private val uploads = HashMap<String, ByteArray>()
    private val contactMessages = ArrayList<JsonObject>()
    private var seq = 1000; private var androidVersion = 1
    private var upload: Pair<String, ByteArray>? = null
    private var failing: String? = null

    /** A setting of the app (src/main/res/values/config.xml), so that the app and the stand-in follow the one value. */
    private fun setting(name: String) = find("src/main/res/values/config.xml")?.readText()
        ?.let { Regex("name=\"$name\"[^>]*>([^<]*)<").find(it)?.groupValues?.get(1)?.trim() }

    /** The port of the app's setting api_base_url. */
    private val configuredPort get() = setting("api_base_url")?.let { Regex(":(\\d+)/").find(it)?.groupValues?.get(1)?.toInt() } ?: 8484

    /** Starts the server once; a stand-in already bound to the port (e.g. from another class loader of this JVM) is reused. */
    @Synchronized fun ensureStarted(port: Int = configuredPort) {
        if (server != null) return
        this.port = port
        try {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            s.createContext("/") { handle(it) }
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            appKey = setting("api_app_key")
            seed()
            Thread { s.start() }.apply { isDaemon = true; start(); join() } // started from a daemon thread, it does not keep the JVM alive
            server = s
            println("Backend stand-in listening on $baseUrl")
        } catch (e: BindException) {
            if (runCatching { admin("ping") }.getOrNull() != "ok") throw e
        }
    }

    @JvmStatic fun main(args: Array<String>) {
        ensureStarted(args.firstOrNull()?.toInt() ?: configuredPort)
        Thread.currentThread().join()
    }

    // What a real user would read in a mail or SMS, for tests (asked over HTTP, so it works from any class loader).
    fun lastCode(emailOrPhone: String): String? = admin("code", emailOrPhone).ifEmpty { null }
    fun lastMessage(emailOrPhone: String): String? = admin("message", emailOrPhone).ifEmpty { null }
    fun reset() { admin("reset") }
    fun deactivate(email: String) { admin("deactivate", email) }
    fun setAndroidVersion(version: Int) { admin("version", "$version") }
    /** The next request to [path] (e.g. "Api/Songs/GetCategoryWithSongs") is answered with HTTP 500. */
    fun failNext(path: String) { admin("fail", path) }
    /** A new valid AppSession for an existing account, as a login would give (for tests that set the preferences themselves). */
    fun session(email: String): String? = admin("session", email).ifEmpty { null }
    private fun admin(cmd: String, arg: String = "") = URL("${baseUrl}stub/$cmd?a=${URLEncoder.encode(arg, "UTF-8")}").readText()

    private fun seed() {
        listOf(songs, users, playlists, sessions, otps, socials, messages, codes, uploads).forEach { it.clear() }
        contactMessages.clear(); seq = 1000; failing = null
        val text = (javaClass.classLoader.getResourceAsStream(DATA.substringAfter("backend/"))?.reader()?.readText()
            ?: find(DATA)!!.readText()).replace("{base}", baseUrl)
        data = JsonParser().parse(text).asJsonObject
        androidVersion = data.int("AndroidVersion")
        for (e in data["Songs"].asJsonArray) {
            val o = e.asJsonObject.deepCopy()
            val s = Song(o.str("Id"), o, o.int("MediaTypeId"), o.str("Category_Fk_Id"), o.str("Album_Fk_Id"), o.str("Chapter_Fk_Id"), o.str("Released"),
                o.int("Views"), o.bool("Popular"), o.bool("New"), o.str("Group"), o.bool("IsSubscriptionRequired"))
            listOf("Released", "Views", "Popular", "New", "Group").forEach { o.remove(it) }
            o.addProperty("CategoryName", byId("Categories", s.cat)?.str("Name") ?: "")
            o.addProperty("AlbumName", byId("Albums", s.album)?.str("Name") ?: "")
            o.addProperty("ChapterName", byId("Chapters", s.chapter)?.str("Name") ?: "")
            o.addProperty("MediaFile", baseUrl + when (s.type) { 2 -> "media/videos/${s.id}"; 3 -> "media/docs/${s.id}.pdf"; else -> "media/audio/${s.id}.wav" })
            o.addProperty("Thumb", "${baseUrl}media/images/song${s.id}.png"); o.addProperty("Media", "${baseUrl}media/images/song${s.id}.png")
            o.addProperty("IsExternalUrl", false)
            songs[s.id] = s
        }
        for (s in songs.values) listOf("IsAudioLinked" to 1, "IsVideoLinked" to 2, "IsPdfLinked" to 3).forEach { (k, t) ->
            s.json.addProperty(k, s.group.isNotEmpty() && s.type != t && songs.values.any { it.group == s.group && it.type == t })
        }
        for (e in data["Users"].asJsonArray) {
            val o = e.asJsonObject
            val u = addUser(User(o.int("Id"), o.str("EmailId"), o.str("Password"), o.str("Name")))
            u.phone = o.str("PhoneNo"); u.dial = o.str("DialCode"); u.gender = o.int("Gender"); u.dob = date(o.str("DateOfBirth")); u.status = o.int("Status")
            if (o.has("PlanId")) {
                u.planId = o.str("PlanId"); u.txn = o.str("TransactionId")
                u.planFrom = System.currentTimeMillis() - o.int("PlanStartedDaysAgo") * DAY
                u.planTo = u.planFrom + (byId("Plans", u.planId!!)?.int("Days") ?: 0) * DAY
            }
        }
    }

    private fun find(rel: String) = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, rel) }.firstOrNull { it.isFile }
    private fun byId(list: String, id: String) = data[list].asJsonArray.map { it.asJsonObject }.find { it.str("Id") == id }
    private fun addUser(u: User) = u.also { users[u.id] = u; seq = maxOf(seq, u.id) }
    private fun nextId() = ++seq
    /** The app sends dates as MM/dd/yyyy; the server keeps and answers them as yyyy/MM/dd. */
    private fun date(d: String) = Regex("(\\d{2})/(\\d{2})/(\\d{4})").matchEntire(d)?.destructured?.let { (m, day, y) -> "$y/$m/$day" } ?: d
    private fun user(req: JsonObject) = users[req.int("CId")]
    private fun byEmail(email: String?) = if (email.isNullOrBlank()) null else users.values.find { !it.guest && it.email.equals(email.trim(), true) }
    private fun byPhone(phone: String) = if (phone.isBlank()) null else users.values.find { !it.guest && it.phone == phone.trim() }
    private fun newSession(u: User) = UUID.randomUUID().toString().also { sessions[it] = u.id; u.session = it }
    private fun hasPlan(u: User?) = u?.planId != null && System.currentTimeMillis() in u.planFrom..u.planTo

    // ---- JSON helpers
    private fun JsonObject.str(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    private fun JsonObject.int(k: String) = str(k).toDoubleOrNull()?.toInt() ?: 0
    private fun JsonObject.bool(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) when (v) { null -> {}; is JsonElement -> add(k, v); is Number -> addProperty(k, v); is Boolean -> addProperty(k, v); else -> addProperty(k, v.toString()) }
    }
    private fun arr(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
    private fun env(status: Int, msg: String, res: JsonElement? = null, col: Iterable<JsonElement>? = null) =
        obj("ResponseStatus" to status, "ResponseMessage" to msg, "Response" to res, "ResponseCollection" to col?.let(::arr))
    private fun ok(res: JsonElement? = null, col: Iterable<JsonElement>? = null) = env(1, "Success", res, col)
    private fun <T> List<T>.page(number: Int) = if (number <= 0) this else drop((number - 1) * PAGE).take(PAGE)

    private fun userJson(u: User, session: String = u.session) = obj("Id" to u.id, "UserId" to "${u.id}", "Name" to u.name, "EmailId" to u.email,
        "PhoneNo" to u.phone, "DialCode" to u.dial, "Gender" to u.gender, "DateOfBirth" to u.dob, "Status" to u.status,
        "IsGuestUser" to "${u.guest}", "AppSession" to session, "ProfileImage" to u.image)
    private fun songJson(s: Song, u: User?, pid: String? = null) = s.json.deepCopy().apply {
        addProperty("IsFavourite", u?.favs?.contains(s.id) == true)
        addProperty("IsDownloaded", u?.downloads?.contains(s.id) == true)
        addProperty("IsAddToPlaylist", if (pid != null) playlists[pid]?.songs?.contains(s.id) == true
            else playlists.values.any { it.owner == u?.id && s.id in it.songs })
        addProperty("IsSubscriptionRequired", s.sub && !hasPlan(u))
    }
    private fun out(l: List<Song>, u: User?, pid: String? = null) = arr(l.map { songJson(it, u, pid) })
    private fun matches(s: Song, text: String) = text.isBlank() || listOf("Name", "AlbumName", "CategoryName", "Description").any { s.json.str(it).contains(text.trim(), true) }
    private fun List<Song>.matching(req: JsonObject) = filter { (req.int("MediaTypeId") !in 1..3 || it.type == req.int("MediaTypeId")) && matches(it, req.str("SearchText")) }
    private fun list(req: JsonObject, l: List<Song>) = ok(col = l.matching(req).page(req.int("PageNo")).map { songJson(it, user(req)) })
    private fun all() = songs.values.toList()
    private fun latest() = all().sortedByDescending { it.released }
    private fun ids(u: User?, l: Collection<String>?) = l.orEmpty().mapNotNull { songs[it] }
    private fun catJson(c: JsonObject, l: List<Song>, total: Int, u: User?) = c.deepCopy().apply { addProperty("TotalRecord", "$total"); add("Songs", out(l, u)) }
    private fun albumJson(a: JsonObject, type: Int?) = obj("Id" to a.str("Id"), "Name" to a.str("Name"), "Images" to a.str("Images"),
        "MediaCount" to songs.values.count { it.album == a.str("Id") && (type == null || it.type == type) })
    private fun type(key: Int) = KEY.entries.find { it.value == "$key" }?.key
    private fun albums(text: String, type: Int?) = data["Albums"].asJsonArray.map { it.asJsonObject }.filter { a ->
        a.str("Name").contains(text.trim(), true) || songs.values.any { it.album == a.str("Id") && (type == null || it.type == type) && text.isNotBlank() && matches(it, text) }
    }
    private fun groups(req: JsonObject, pid: String?, withAlbums: Boolean): JsonObject {
        val u = user(req); val text = req.str("SearchText"); val hits = all().filter { matches(it, text) }
        val g = listOf("2" to "Audio", "3" to "Video", "1" to "PDF").mapNotNull { (k, name) ->
            hits.filter { KEY[it.type] == k }.takeIf { it.isNotEmpty() }?.let { obj("Id" to k, "Key" to name, "SongsList" to out(it.take(PAGE), u, pid), "AlbumList" to JsonArray()) }
        }.toMutableList()
        if (withAlbums) albums(text, null).takeIf { it.isNotEmpty() }
            ?.let { g += obj("Id" to "4", "Key" to "Album", "SongsList" to JsonArray(), "AlbumList" to arr(it.take(PAGE).map { a -> albumJson(a, null) })) }
        // Nothing found: one empty group with Id "1", which the add-songs screen reads as "no data".
        return env(1, if (g.isEmpty()) "No result found." else "Success", col = g.ifEmpty { listOf(obj("Id" to "1", "Key" to "PDF", "SongsList" to JsonArray(), "AlbumList" to JsonArray())) })
    }
    private fun playlistJson(p: Playlist, u: User?) = obj("Id" to p.id, "Name" to p.name, "SongCount" to p.songs.size, "Media" to p.image,
        "Thumb" to p.image.ifEmpty { p.songs.firstOrNull()?.let { songs[it]?.json?.str("Thumb") } ?: "" }, "Songs" to out(ids(u, p.songs), u, p.id))
    private fun own(req: JsonObject) = playlists[req.str("PId")]?.takeIf { it.owner == req.int("CId") }
    private fun store(prefix: String, file: Pair<String, ByteArray>): String {
        val name = "$prefix-${nextId()}.${file.first.substringAfterLast('.', "png")}"
        uploads[name] = file.second; return "${baseUrl}media/uploads/$name"
    }

    // ---- mail and SMS: printed where the real server would send them
    private fun send(to: List<String>, what: String, text: String, code: String) {
        println("\n----- $what to ${to.last()} -----\n$text\n-----")
        to.forEach { messages[it.lowercase()] = text; codes[it.lowercase()] = code }
    }
    private fun sendActivation(u: User) {
        val code = Random.nextInt(100000, 1000000).toString().also { u.code = it }
        send(listOf(u.email), "MAIL", "Subject: Activate your account\nOpen this link to activate your account:\n" +
            "${baseUrl}Api/Authenticate/ActivateAccount?EmailId=${URLEncoder.encode(u.email, "UTF-8")}&Code=$code", code)
    }
    private fun sendTempPassword(u: User) {
        val password = "Tmp" + Random.nextInt(100000, 1000000).also { u.tempPassword = "Tmp$it" }
        send(listOf(u.email), "MAIL", "Subject: Your new password\nLog in with this password: $password\nYour old password works until you use the new one.", password)
    }
    private fun sendOtp(req: JsonObject, purpose: String) {
        val code = Random.nextInt(1000, 10000).toString()
        otps[req.str("PhoneNo")] = purpose to code
        send(listOf(req.str("PhoneNo"), req.str("DialCode") + req.str("PhoneNo")), "SMS", "Your verification code is $code", code)
    }
    private fun phoneResponse(status: Int, msg: String, verified: Boolean) = env(status, msg, obj("IsPhoneNumberVerified" to verified))

    // ---- accounts
    private fun login(req: JsonObject): JsonObject {
        val u = byEmail(req.str("EmailId")); val pw = req.str("Password")
        if (u == null || pw.isEmpty() || (pw != u.password && pw != u.tempPassword)) return env(2, "The email or password is incorrect.")
        if (u.status == 0) return env(0, "Your account is not activated yet. Please open the activation link we sent to ${u.email}.")
        if (u.status != 1) return env(2, "This account has been deactivated. Please contact us.")
        if (pw == u.tempPassword) { u.password = pw; u.tempPassword = null }
        return env(1, "Login successful.", userJson(u, newSession(u)))
    }
    private fun register(req: JsonObject): JsonObject {
        val email = req.str("EmailId").trim()
        if (!email.contains('@') || req.str("Password").isEmpty()) return env(0, "Please enter a valid email and password.")
        if (byEmail(email) != null) return env(2, "An account with this email already exists. Please log in.")
        val u = user(req)?.takeIf { !it.guest && it.email.isEmpty() } ?: addUser(User(nextId()))
        u.email = email; u.password = req.str("Password"); u.name = req.str("Name"); u.dob = date(req.str("DOB")); u.gender = req.int("Gender").takeIf { it > 0 } ?: 1; u.status = 0
        sendActivation(u)
        return env(1, "Your account has been created. We sent an activation link to $email. Please open it, then log in.", userJson(u, ""))
    }
    private fun social(req: JsonObject): JsonObject {
        if (req.str("SocialUserKey").isEmpty()) return env(0, "The sign-in service returned no account.")
        val key = "${req.str("SocialType")}:${req.str("SocialUserKey")}"
        val u = socials[key]?.let { users[it] } ?: byEmail(req.str("SocialEmail")) ?: addUser(User(nextId(), req.str("SocialEmail").trim(), name = req.str("UserName")))
        socials[key] = u.id
        if (u.status == 0 && u.email.equals(req.str("SocialEmail").trim(), true)) u.status = 1 // the sign-in service vouches for the address
        if (u.status != 1) return env(2, "This account has been deactivated. Please contact us.")
        return env(1, "Login successful.", userJson(u, newSession(u)))
    }
    private fun verifyOtp(req: JsonObject, purpose: String): JsonObject {
        val phone = req.str("PhoneNo")
        if (otps[phone] != (purpose to req.str("OTP")) || req.str("OTP").isEmpty()) return env(0, "The verification code is not valid.")
        otps.remove(phone)
        if (purpose == "forgot") return byPhone(phone)!!.let { it.resetAllowed = true; env(1, "Code verified. Please choose a new password.", obj("CId" to "${it.id}", "AppSession" to "")) }
        val u = byPhone(phone) ?: addUser(User(nextId())).also { it.phone = phone }
        return env(1, "Your mobile number is verified.", obj("CId" to "${u.id}", "AppSession" to newSession(u)))
    }

    private val routes = HashMap<String, (JsonObject) -> JsonObject>()
    private fun route(path: String, handler: (JsonObject) -> JsonObject) { routes[path.lowercase()] = handler }
    init {
        route("Api/Authenticate/UserLoginByEmail", ::login)
        route("Api/Authenticate/ActivateYourAccountTemp") { req -> login(req).also { if (it.int("ResponseStatus") == 0) byEmail(req.str("EmailId"))?.let(::sendActivation) } }
        route("Api/Authenticate/ActivateAccount") { req -> // the link in the activation mail (GET)
            val u = byEmail(req.str("EmailId"))
            if (u?.code == null || u.code != req.str("Code")) env(0, "This activation link is not valid.")
            else { u.code = null; if (u.status == 0) u.status = 1; env(1, "Your account is active. You can log in now.") }
        }
        route("Api/Authenticate/VerifyUserEmail") { req -> ok(obj("IsEmailIdVerified" to (byEmail(req.str("EmailId")) != null))) }
        route("Api/Authenticate/VerifyUserPhoneNumber") { req ->
            if (req.str("PhoneNo").isBlank()) phoneResponse(0, "Please enter your mobile number.", false)
            else if (byPhone(req.str("PhoneNo")) != null) phoneResponse(1, "This number is registered. Please log in.", true)
            else { sendOtp(req, "register"); phoneResponse(1, "We sent a verification code to ${req.str("DialCode")} ${req.str("PhoneNo")}.", false) }
        }
        route("Api/Authenticate/ResendOTP") { req ->
            if (req.str("PhoneNo").isBlank()) phoneResponse(0, "Please enter your mobile number.", false)
            else { sendOtp(req, otps[req.str("PhoneNo")]?.first ?: "register"); phoneResponse(1, "We sent a new code to ${req.str("DialCode")} ${req.str("PhoneNo")}.", false) }
        }
        route("Api/Authenticate/VerifyOtpForRegistration") { verifyOtp(it, "register") }
        route("Api/Authenticate/VerifyOtp") { verifyOtp(it, "forgot") }
        route("Api/Authenticate/ForgotPassword") { req ->
            if (byPhone(req.str("PhoneNo")) == null) phoneResponse(0, "No account uses this mobile number.", false)
            else { sendOtp(req, "forgot"); phoneResponse(1, "We sent a verification code to ${req.str("DialCode")} ${req.str("PhoneNo")}.", true) }
        }
        route("Api/Authenticate/ForgotPasswordByEmail") { req ->
            val u = byEmail(req.str("EmailId"))
            when { u == null -> env(0, "No account is registered with this email.")
                u.status == 0 -> { sendActivation(u); env(2, "Your account is not activated yet. We sent the activation link to ${u.email} again.") }
                else -> { sendTempPassword(u); env(1, "We sent a new password to ${u.email}.") } }
        }
        route("Api/Authenticate/ResendEmail") { req ->
            val u = byEmail(req.str("EmailId"))
            when { u == null -> env(0, "No account is registered with this email.")
                u.status == 0 -> { sendActivation(u); env(1, "We sent the activation link to ${u.email} again.") }
                req.str("RequestFor") == "2" -> { sendTempPassword(u); env(1, "We sent a new password to ${u.email}.") }
                else -> env(2, "This account is already active. Please log in.") }
        }
        route("Api/Authenticate/UpdatePassword") { req ->
            val u = user(req)
            if (u == null || !u.resetAllowed || (req.str("PhoneNo").isNotEmpty() && req.str("PhoneNo") != u.phone)) env(0, "Please verify your mobile number first.")
            else if (req.str("Password").isEmpty()) env(0, "Please enter a password.")
            else { u.password = req.str("Password"); u.resetAllowed = false; u.tempPassword = null; env(1, "Your password has been updated.") }
        }
        route("Api/Authenticate/UserRegistrationByEmail", ::register)
        route("Api/Authenticate/GuestUser") { req ->
            val device = req.str("DeviceToken")
            val u = users.values.find { it.guest && device.isNotEmpty() && it.device == device } ?: addUser(User(nextId(), name = "Guest", guest = true, device = device))
            env(1, "Welcome.", userJson(u, newSession(u)))
        }
        route("Api/Authenticate/SocialSignup", ::social)
        route("Api/Authenticate/CheckSocialUser") { req ->
            val linked = socials["${req.str("SocialType")}:${req.str("SocialUserKey")}"]?.let { users[it] }
            ok(obj("IsSocialUserKeyExists" to (linked != null), "IsSocialEmailExists" to (byEmail(req.str("SocialEmail")) != null),
                "EmailId" to (linked?.email ?: req.str("SocialEmail"))))
        }
        route("Api/Authenticate/GetUserProfile") { req -> user(req)?.let { ok(userJson(it)) } ?: env(0, "Unknown user.") }
        route("Api/Authenticate/SaveUserProfile") { req ->
            val u = user(req); val email = req.str("EmailId").trim()
            if (u == null) env(0, "Unknown user.")
            else if (email.isNotEmpty() && byEmail(email).let { it != null && it !== u }) env(2, "This email is used by another account.")
            else {
                if (req.str("Name").isNotBlank()) u.name = req.str("Name")
                if (email.isNotEmpty()) u.email = email
                if (req.has("PhoneNo")) u.phone = req.str("PhoneNo"); if (req.has("DialCode")) u.dial = req.str("DialCode")
                if (req.has("DateofBirth")) u.dob = date(req.str("DateofBirth")); if (req.int("Gender") > 0) u.gender = req.int("Gender")
                env(1, "Your profile has been saved.", userJson(u))
            }
        }
        route("Api/Authenticate/UploadUserProfileImage") { req ->
            val u = user(req); val file = upload
            if (u == null || file == null) env(0, "No image was received.", obj("IsProfileImageUpdated" to false))
            else { u.image = store("user${u.id}", file); env(1, "Your profile image has been updated.", obj("Media" to u.image, "IsProfileImageUpdated" to true)) }
        }
        route("Api/Authenticate/SaveDeviceInfo") { req -> user(req)?.let { it.push = req.str("NotificationId"); env(1, "Saved.") } ?: env(0, "Unknown user.") }
        route("API/Authenticate/CheckUserAndAppStatus") { req ->
            val u = user(req)
            ok(obj("IsUserActive" to (u != null && u.status == 1 && sessions[req.str("AppSession")] == u.id), "AndroidVersion" to androidVersion))
        }

        // ---- catalogue and songs
        route("Api/Songs/SongsHomeService") { req ->
            val u = user(req); fun top(l: List<Song>) = out(l.matching(req).take(PAGE), u)
            ok(obj("IsSubscriptionRequired" to !hasPlan(u), "BannerList" to data["Banners"],
                "Categorys" to arr(data["Categories"].asJsonArray.map { c -> all().filter { it.cat == c.asJsonObject.str("Id") }.let { catJson(c.asJsonObject, it.take(PAGE), it.size, u) } }),
                "RecentPlayed" to top(ids(u, u?.recent)), "MostViewd" to top(all().sortedByDescending { it.views }),
                "MostPopularNashid" to top(all().filter { it.popular }.sortedByDescending { it.views }),
                "LatestRelease" to top(latest()), "NewRelease" to top(latest().filter { it.new })))
        }
        route("Api/Songs/GetLatestReleaseSongs") { list(it, latest()) }
        route("Api/Songs/GetNewReleaseSongs") { list(it, latest().filter { s -> s.new }) }
        route("Api/Songs/GetMostPopularNashid") { list(it, all().filter { s -> s.popular }.sortedByDescending { s -> s.views }) }
        route("Api/Songs/GetMostViewedSongs") { list(it, all().sortedByDescending { s -> s.views }) }
        route("Api/Songs/GetFavouriteSongs") { list(it, ids(user(it), user(it)?.favs?.reversed())) }
        route("Api/Songs/GetDownloadsSongs") { list(it, ids(user(it), user(it)?.downloads?.reversed())) }
        route("Api/Songs/GetRecentPlayedSongs") { list(it, ids(user(it), user(it)?.recent)) }
        route("Api/Songs/GetMostViewedUserSongs") { req -> user(req).let { u -> list(req, ids(u, u?.recent?.sortedByDescending { u?.listens?.get(it) })) } }
        route("Api/Songs/GetRelatedMedia") { req ->
            val type = req.int("MediaTypeId").takeIf { it in 1..3 } ?: 2
            ok(col = all().filter { it.type == type }.sortedByDescending { it.views }.page(req.int("PageNo")).map { songJson(it, user(req)) })
        }
        route("Api/Songs/GetCategoryWithSongs") { req ->
            ok(col = data["Categories"].asJsonArray.map { it.asJsonObject }.page(req.int("PageNo"))
                .map { c -> all().filter { it.cat == c.str("Id") }.let { catJson(c, it.take(PAGE), it.size, user(req)) } })
        }
        route("API/Songs/GetCategoryDetailsTabing") { req ->
            val tabs = listOf(obj("Id" to 0, "Name" to "All", "Images" to "")) + data["Albums"].asJsonArray.map { it.asJsonObject }
                .filter { it.str("Category_Fk_Id") == req.str("CategoryId") }.map { obj("Id" to it.int("Id"), "Name" to it.str("Name"), "Images" to it.str("Images")) }
            ok(obj("Tabing" to arr(tabs), "AppFilter" to data["Filters"]))
        }
        route("Api/Songs/GetCategoryDetails") { req ->
            val c = byId("Categories", req.str("CategoryId")) ?: return@route env(0, "Category not found.")
            val l = all().filter { it.cat == c.str("Id") && (req.int("TabId") <= 0 || it.album == req.str("TabId")) && matches(it, req.str("SearchText")) }.let { l ->
                when (req.int("FilterId")) { 1 -> l.sortedByDescending { it.released }; 2 -> l.sortedBy { it.released }
                    3 -> l.sortedBy { it.json.str("Name") }; 4 -> l.sortedByDescending { it.views }; else -> l.sortedBy { it.json.int("SortOrder") } }
            }
            val pg = l.page(req.int("PageNo"))
            val chapters = pg.filter { it.chapter.isNotEmpty() }.groupBy { it.chapter }
                .mapNotNull { (id, ss) -> byId("Chapters", id)?.deepCopy()?.apply { add("Songs", out(ss, user(req))) } }
            ok(catJson(c, pg, l.size, user(req)).apply { add("Chapters", arr(chapters)) })
        }
        route("Api/Songs/GetShareSongsDetails") { req -> songs[req.str("SId")]?.let { ok(songJson(it, user(req))) } ?: env(0, "Song not found.") }
        route("Api/Songs/GetLinkedMedia") { req ->
            val s = songs[req.str("SId")]
            all().find { s != null && s.group.isNotEmpty() && it.group == s.group && it.type == req.int("MTId") && it !== s }
                ?.let { ok(songJson(it, user(req))) } ?: env(0, "No linked media.")
        }
        route("Api/Songs/SongIsListenByUser") { req ->
            val s = songs[req.str("SId")] ?: return@route env(0, "Song not found.")
            s.views++
            user(req)?.let { it.recent.remove(s.id); it.recent.add(0, s.id); it.listens[s.id] = (it.listens[s.id] ?: 0) + 1 }
            env(1, "Success")
        }
        route("Api/Songs/AddSongAsFavourite") { req ->
            val u = user(req); val s = songs[req.str("SId")]
            if (u == null || s == null) env(0, "Song or user not found.")
            else if (req.bool("IsFavourite")) { u.favs.add(s.id); env(1, "Added to favourites.") }
            else { u.favs.remove(s.id); env(1, "Removed from favourites.") }
        }
        route("Api/Songs/DownloadSongsIntoDevice") { req ->
            val u = user(req); val s = songs[req.str("SId")]
            if (u == null || s == null) env(0, "Song or user not found.")
            else if (req.has("IsDownload") && !req.bool("IsDownload")) { u.downloads.remove(s.id); env(1, "Removed from downloads.") }
            else { if (u.downloads.add(s.id)) s.downloads++; env(1, "Download recorded.") }
        }

        // ---- search
        route("Api/Songs/SearchSuggestion") { req ->
            val text = req.str("SearchText") // a hint is a name that holds the typed text: the app colours its first text.length characters
            if (text.isBlank()) return@route ok(col = emptyList())
            val hints = all().filter { it.json.str("Name").contains(text, true) }.map {
                obj("Id" to it.id, "SuggestionKey" to KEY[it.type], "SearchSuggestion" to it.json.str("Name"), "MediaTypeId" to "${it.type}", "Images" to it.json.str("Thumb"))
            } + data["Albums"].asJsonArray.map { it.asJsonObject }.filter { it.str("Name").contains(text, true) }.map { obj("Id" to it.str("Id"), "SuggestionKey" to "4", "SearchSuggestion" to it.str("Name"), "MediaTypeId" to "0", "Images" to it.str("Images")) }
            ok(col = hints.take(PAGE))
        }
        route("Api/Songs/SearchSongs") { groups(it, it.str("PId").ifEmpty { null }, true) }
        route("Api/Songs/SearchInMedia") { groups(it, it.str("PId").ifEmpty { null }, true) }
        route("Api/Songs/GetPlaylistSongs") { groups(it, it.str("PId"), false) }
        route("Api/Songs/SearchInAlbums") { req -> ok(col = albums(req.str("SearchText"), type(req.int("SearchKeyId"))).page(req.int("PageNo")).map { albumJson(it, type(req.int("SearchKeyId"))) }) }
        route("Api/Songs/SearchInMediaDetails") { req ->
            val mediaType = type(req.int("SearchKeyId")); val albumId = req.str("AlbumId")
            ok(col = all().filter { (mediaType == null || it.type == mediaType) && (albumId.isEmpty() || it.album == albumId) && matches(it, req.str("SearchText")) }
                .page(req.int("PageNo")).map { songJson(it, user(req)) })
        }

        // ---- playlists
        route("Api/Songs/CreateUserPlayList") { req ->
            val u = user(req); val name = req.str("Name").trim()
            when { u == null -> env(0, "Unknown user.")
                name.isEmpty() -> env(0, "Please enter a playlist name.")
                playlists.values.any { it.owner == u.id && it.name.equals(name, true) } -> env(2, "You already have a playlist with this name.")
                else -> Playlist("${nextId()}", u.id, name).let { playlists[it.id] = it; env(1, "Playlist created.", obj("PId" to it.id)) } }
        }
        route("Api/Songs/GetUserPlayList") { req -> ok(col = playlists.values.filter { it.owner == req.int("CId") }.page(req.int("PageNo")).map { playlistJson(it, user(req)) }) }
        route("Api/Songs/PlaylistDetails") { req -> own(req)?.let { ok(col = listOf(playlistJson(it, user(req)))) } ?: env(0, "Playlist not found.", col = emptyList()) }
        route("Api/Songs/DeletePlaylist") { req -> own(req)?.let { playlists.remove(it.id); env(1, "Playlist deleted.") } ?: env(0, "Playlist not found.") }
        route("Api/Songs/RenamePlaylist") { req ->
            val p = own(req)
            if (p == null) env(0, "Playlist not found.") else if (req.str("Name").isBlank()) env(0, "Please enter a playlist name.")
            else { p.name = req.str("Name").trim(); env(1, "Playlist renamed.") }
        }
        route("Api/Songs/AddSongIntoPlaylist") { req ->
            val p = own(req); val s = songs[req.str("SId")]
            if (p == null || s == null) env(0, "Playlist or song not found.")
            else if (req.bool("IsSongAdd")) { p.songs.add(s.id); env(1, "Added to ${p.name}.") }
            else { p.songs.remove(s.id); env(1, "Removed from ${p.name}.") }
        }
        route("Api/Songs/UploadPlaylistImage") { req ->
            val p = own(req); val file = upload
            if (p == null || file == null) env(0, "No image was received.") else { p.image = store("playlist${p.id}", file); env(1, "Playlist image updated.") }
        }

        // ---- settings, contact, notifications, countries
        route("API/Setting/GetSocialInfo") { ok(data["Social"]) }
        route("Api/Contact/GetContactUsType") { ok(col = data["ContactTypes"].asJsonArray) }
        route("Api/Contact/SaveContactUs") { req ->
            if (req.str("Subject").isBlank() || req.str("Message").isBlank() || byId("ContactTypes", req.str("CUTypeId")) == null) env(0, "Please choose a type and write a subject and a message.")
            else { contactMessages += req; println("\n----- MAIL to support -----\nFrom: ${req.str("Name")} <${req.str("EmailId")}> ${req.str("ContactPhoneNo")}\nSubject: ${req.str("Subject")}\n${req.str("Message")}\n-----")
                env(1, "Thank you. We have received your message.") }
        }
        route("Api/Notification/GetNotificationList") { req -> ok(col = data["Notifications"].asJsonArray.toList().page(req.int("PageNo"))) }
        route("Api/Country/CountryList") { ok(col = data["Countries"].asJsonArray) }

        // ---- subscriptions: plans are bought from the store; no receipt can be verified here
        route("Api/Subscription/MyCurrentSubscriptionPlan") { req ->
            val u = user(req)
            if (!hasPlan(u)) return@route env(2, "You have no active subscription.")
            val plan = byId("Plans", u!!.planId!!)!!; val format = SimpleDateFormat("yyyy/MM/dd")
            ok(obj("SubscriptionPlan" to plan.str("SubscriptionPlan"), "ValidFrom" to format.format(Date(u.planFrom)), "ValidTo" to format.format(Date(u.planTo)),
                "RemainValidity" to ((u.planTo - System.currentTimeMillis()) / DAY).toInt(), "RegularPrice" to plan.int("Price"), "TransactionId" to u.txn))
        }
        route("Api/Subscription/SubscriptionList_v2") { req ->
            val u = user(req)
            ok(obj("TermAndCondition" to data.str("TermAndCondition"), "SubscriptionPlanList" to arr(data["Plans"].asJsonArray.map {
                it.asJsonObject.deepCopy().apply { remove("Days"); remove("Price"); addProperty("IsActivePlan", hasPlan(u) && u!!.planId == str("Id")); addProperty("IsSubscriptionRequired", !hasPlan(u)) }
            })))
        }
        route("Api/Subscription/BuySubscriptionPlanTemp") { env(0, "Plans are bought through the store only.") }
        route("api/AppStorePayments/AndroidVerifyReceipt") { req ->
            println("Receipt for ${req.str("sku")} from customer ${req.str("customer_id")} rejected: no store can sign a receipt here.")
            env(0, "The purchase could not be verified.")
        }
    }

    // ---- HTTP
    private fun handle(x: HttpExchange) = try {
        val path = x.requestURI.path.trim().trimStart('/')
        val query = x.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path.startsWith("media/") -> media(path.removePrefix("media/"))?.let { reply(x, 200, it.first, it.second) } ?: reply(x, 404, "text/plain", ByteArray(0))
            synchronized(this) { path.equals(failing, true).also { if (it) failing = null } } -> reply(x, 500, "text/plain", "Failed as asked".toByteArray())
            path.startsWith("stub/") -> reply(x, 200, "text/plain", synchronized(this) { stub(path.removePrefix("stub/"), query["a"].orEmpty()) }.toByteArray())
            else -> {
                val handler = routes[path.lowercase()]
                val res = if (handler == null) null else synchronized(this) {
                    val req = body(x); query.forEach { (k, v) -> req.addProperty(k, v) }
                    if (x.requestMethod != "GET" && x.requestHeaders.getFirst("AppKey").let { it.isNullOrEmpty() || (!appKey.isNullOrEmpty() && it != appKey) })
                        env(3, "This app is not allowed to use the server.") else handler(req)
                }
                if (res == null) reply(x, 404, "text/plain", "No such endpoint: /$path".toByteArray())
                else reply(x, 200, "application/json; charset=utf-8", gson.toJson(res).toByteArray())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace(); reply(x, 200, "application/json; charset=utf-8", gson.toJson(env(0, "Server error: $e")).toByteArray())
    }

    private fun reply(x: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        x.responseHeaders.add("Content-Type", type)
        x.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        x.responseBody.use { it.write(bytes) }
    }

    private fun body(x: HttpExchange): JsonObject {
        val bytes = x.requestBody.readBytes(); val type = x.requestHeaders.getFirst("Content-Type").orEmpty()
        upload = null
        if (!type.startsWith("multipart/")) return runCatching { JsonParser().parse(String(bytes, Charsets.UTF_8)).asJsonObject }.getOrNull() ?: JsonObject()
        val o = JsonObject(); val boundary = type.substringAfter("boundary=").trim('"')
        for (part in String(bytes, Charsets.ISO_8859_1).split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", ""); if (head.isEmpty()) continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("; name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (file != null) upload = file to content else o.addProperty(name, String(content, Charsets.UTF_8))
        }
        return o
    }

    private fun stub(cmd: String, a: String): String = when (cmd) {
        "ping" -> "ok"
        "code" -> codes[a.lowercase()].orEmpty()
        "message" -> messages[a.lowercase()].orEmpty()
        "reset" -> { seed(); "ok" }
        "deactivate" -> byEmail(a)?.let { it.status = 2; "ok" } ?: "no such user"
        "version" -> { androidVersion = a.toInt(); "ok" }
        "fail" -> { failing = a; "ok" }
        "session" -> byEmail(a)?.let(::newSession).orEmpty()
        else -> "unknown command"
    }

    // ---- media files, made at run time
    private fun media(path: String): Pair<String, ByteArray>? = when {
        path.startsWith("audio/") -> "audio/wav" to wav
        path.startsWith("videos/") -> "audio/wav" to wav // the video player is a stand-in; a video is served as the same short tone
        path.startsWith("docs/") -> "application/pdf" to pdf(songs[path.removePrefix("docs/").substringBefore('.')]?.json?.str("Name") ?: "About this app")
        path.startsWith("images/") -> "image/png" to png(path.hashCode() and 0xFFFFFF)
        path.startsWith("uploads/") -> uploads[path.removePrefix("uploads/")]?.let { "image/${path.substringAfterLast('.')}" to it }
        else -> null
    }

    private val wav: ByteArray by lazy { // one second of a 440 Hz tone, 8 kHz 16-bit mono
        val n = 8000
        ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + n * 2); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
            putInt(8000); putInt(16000); putShort(2); putShort(16); put("data".toByteArray()); putInt(n * 2)
            for (i in 0 until n) putShort((sin(2 * Math.PI * 440 * i / 8000) * 8000).toInt().toShort())
        }.array()
    }

    private fun pdf(title: String): ByteArray {
        val text = "BT /F1 18 Tf 20 100 Td (${title.replace(Regex("[()\\\\]"), "")}) Tj ET"
        val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val sb = StringBuilder("%PDF-1.4\n"); val offsets = ArrayList<Int>()
        objs.forEachIndexed { i, o -> offsets += sb.length; sb.append("${i + 1} 0 obj\n$o\nendobj\n") }
        val xref = sb.length
        sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun png(rgb: Int, size: Int = 32): ByteArray {
        fun chunk(out: ByteArrayOutputStream, type: String, d: ByteArray) {
            val t = type.toByteArray() + d
            out.write(ByteBuffer.allocate(4).putInt(d.size).array()); out.write(t)
            out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(t) }.value.toInt()).array())
        }
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { z -> repeat(size) { z.write(0); repeat(size) { z.write(rgb shr 16); z.write(rgb shr 8); z.write(rgb) } } }
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk(this, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
            chunk(this, "IDAT", raw.toByteArray()); chunk(this, "IEND", ByteArray(0))
        }.toByteArray()
    }
}
