/*
 * Shared part of the stand-in pages under stubs/assets (see the README): the web front end the app hosts is not part
 * of this tree, so each page only says what it stands in for and lists here the parameters it was opened with.
 */
(function () {
	var list = document.getElementById('params');
	var decode = function (s) {
		try {
			return decodeURIComponent(s.replace(/\+/g, ' '));
		} catch (e) {
			return s;
		}
	};
	location.search.replace(/^\?/, '').split('&').forEach(function (pair) {
		if (pair) {
			var i = pair.indexOf('=');
			var item = document.createElement('li');
			item.textContent = i < 0 ? decode(pair) : decode(pair.slice(0, i)) + ' = ' + decode(pair.slice(i + 1));
			list.appendChild(item);
		}
	});
})();
