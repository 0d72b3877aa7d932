/*
 * Upserts each news source by its code. A source whose code already has a stored id is updated,
 * and any other source is inserted.
 */
package app.news.repo

import app.widget.model2.NewsSourceEntity

class SaveSourcesCoroutine(
    private val sources: List<NewsSourceEntity>,
    private val outerRepository: NewsRepositoryImpl
) {

	suspend fun save() {
		sources.forEach {
			val id = outerRepository.database.newsDao().findIdByCode(it.code)
			if (id == null) {
				outerRepository.database.newsDao().insertAll(it)
			} else {
				// The entity is rebuilt with the found id so the update hits the existing row.
				outerRepository.database.newsDao().update(
					NewsSourceEntity(
						id = id,
						name = it.name,
						description = it.description,
						url = it.url,
						category = it.category,
						language = it.language,
						country = it.country,
						code = it.code
					)
				)
			}
		}
	}
}
