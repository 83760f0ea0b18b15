/*
 * Creates the AdService from RetrofitHolder's Retrofit and serves as a lazy initializer.
 */
package unnamed

internal object AdServiceFactory : () -> AdService {
    override fun invoke(): AdService = RetrofitHolder.retrofit.create(AdService::class.java)
}
