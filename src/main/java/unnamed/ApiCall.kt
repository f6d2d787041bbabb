package unnamed

/** A Retrofit call. */
typealias ApiCall<T> = retrofit2.Call<T>
