package crypto

/** JWT signing algorithms; the weather token header names ES256. */
enum class SigningAlgorithm { ES256 }
