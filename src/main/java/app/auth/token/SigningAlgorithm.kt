package app.auth.token

/** JWT signing algorithms: the KeyFactory algorithm of the key and the Signature algorithm that signs with it. */
enum class SigningAlgorithm(val keyAlg: String, val alg: String) {
    ES256("EC", "SHA256withECDSA")
}
